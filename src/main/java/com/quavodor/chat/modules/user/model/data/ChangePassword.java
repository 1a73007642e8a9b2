package com.quavodor.chat.modules.user.model.data;

import com.quavodor.chat.application.model.data.AppData;

/**
 * The answer to a password change, mapped by Gson.
 */
public class ChangePassword extends AppData {
}
