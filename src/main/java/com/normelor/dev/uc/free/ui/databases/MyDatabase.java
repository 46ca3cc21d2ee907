/*
 * Opens the bundled Questions.db asset through SQLiteAssetHelper as one shared instance and turns
 * every row of its question table into a QuestionItem. getQuestions reads by column position: 0 is
 * the question, 2 to 4 are the three answer choices, 5 is the correct answer, and column 1 is
 * skipped.
 */
package com.normelor.dev.uc.free.ui.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.normelor.dev.uc.free.ui.items.QuestionItem;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "Questions.db";
    private static final int DATABASE_VERSION = 1;

    private static MyDatabase INSTANCE;

    // Private constructor to enforce singleton pattern
    private MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The first caller's context builds the instance; contexts passed on later calls are ignored.
     */
    public static synchronized MyDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MyDatabase(context);
        }
        return INSTANCE;
    }


    public ArrayList<QuestionItem> getQuestions(){
        ArrayList<QuestionItem> items = new ArrayList<>();

        SQLiteDatabase database = getReadableDatabase();

        // SELECT * makes the column indexes below depend on the table's column order.
        String query = "SELECT * FROM question ; ";

        Cursor cursor = database.rawQuery(query,null);

        // On an empty table moveToFirst returns false, so an empty list is returned.
        if (cursor.moveToFirst()){
            do {

                QuestionItem questions = new QuestionItem();
                ArrayList<String> answersTitle = new ArrayList<>();

                String questionTitle = cursor.getString(0);
                String a = cursor.getString(2);
                String b = cursor.getString(3);
                String c = cursor.getString(4);
                String answerTrue = cursor.getString(5);




                answersTitle.add(a);
                answersTitle.add(b);
                answersTitle.add(c);

                questions.setAnswers(answersTitle);
                questions.setQuestion_title(questionTitle);
                questions.setTrue_answer(answerTrue);

                items.add(questions);

            }while ((cursor.moveToNext()));
        }
        cursor.close();
        // The database closes after each read, and the next call reopens it through
        // getReadableDatabase.
        database.close();
        return items;
    }

}
