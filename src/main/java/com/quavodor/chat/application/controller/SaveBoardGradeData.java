package com.quavodor.chat.application.controller;

import android.content.Context;

import com.quavodor.chat.application.constants.CommonConstants;
import com.quavodor.chat.modules.account.model.data.Board;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the board list (each Board with its grades) in the app's files directory, Java-serialized,
 * under CommonConstants.FILE_APP_BOARDS.
 */
public class SaveBoardGradeData {

    /**
     * Returns null when nothing was saved or the file can't be read.
     */
    public static List<Board> readBoardGradeData(Context context) {
        try {
            ObjectInputStream in = new ObjectInputStream(context.openFileInput(CommonConstants.FILE_APP_BOARDS));
            List<Board> boards = (List<Board>) in.readObject();
            in.close();
            return boards;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void writeBoardGradeData(Context context, ArrayList boardList) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(CommonConstants.FILE_APP_BOARDS, Context.MODE_PRIVATE));
            out.writeObject(boardList);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
