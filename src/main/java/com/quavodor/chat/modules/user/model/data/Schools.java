/*
 * AppData response that holds a list of UserSchool entries. The list starts empty, can be replaced
 * whole through setFeed, and can grow one entry at a time.
 */
package com.quavodor.chat.modules.user.model.data;

import com.quavodor.chat.application.model.data.AppData;

import java.util.ArrayList;
import java.util.List;

public class Schools extends AppData{



        private List<UserSchool> schoolList = new ArrayList<UserSchool>();

        public List<UserSchool> getSchoolList() {
            return schoolList;
        }

        public void setFeed(List<UserSchool> schoolList) {
            this.schoolList = schoolList;
        }

        /**
         * Appends to whatever list is current. After setFeed it adds to the caller's list, and
         * after setFeed(null) it throws.
         */
        public void addFeedList(UserSchool school ){
            this.schoolList.add(school);
        }
    }
