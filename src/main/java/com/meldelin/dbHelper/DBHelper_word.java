/*
 * Keeps favourite words in one SQLite table in userinfo.db. Callers add a word by passing
 * ContentValues keyed by the column constants, remove or test a word by its server id, list
 * favourites as ResultList records, or fetch one favourite's details as ContentValues with their
 * own fixed keys. Each method opens the database itself and closes it before returning, except
 * getInformations, which uses a database handed in by the caller. Insert and delete also show a
 * Toast in the given context.
 */
package com.meldelin.dbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.meldelin.bean.ResultList;

import java.util.ArrayList;
import java.util.List;

public class DBHelper_word extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "userinfo.db";

    // Favourite table name
    public static final String TABLE_NAME = "Tablefavourite";


    // Favourite table column names
    public final static String FAVWORDID = "favwordid";
    /**
     * The server's word id, which is not unique here. FAVWORDID is the key, so inserting the same
     * word twice gives two rows; checkWord lets callers detect that first.
     */
    public final static String WORDID = "_wordid";
    public final static String WORD ="_word";
    /**
     * These spellings are the real column names in existing database files. Since the table is
     * built only once, in onCreate, renaming one breaks reads from a file that already exists.
     */
    public final static String PRONOUNCE ="_prononunce";
    public final static String WORDTYPE="_wordtype";
    public final static String SYNONYMS ="_sysnonyms";
    public final static String ENGLISHMEANING ="_english";
    public final static String GUJARATIMEANING= "_gujarati";
    public final static String HINDIMEANING ="_hindi";
    public final static String SENTENCE ="_sentence";
    public final static String REFERENCE ="_reference";
    public final static String WORDDATE="_worddate";

    // create table sql query
    private static final String CREATE_QUERY = "CREATE TABLE " + TABLE_NAME + "("
            + FAVWORDID +" INTEGER PRIMARY KEY AUTOINCREMENT"+", "+ WORDID + " INTEGER" +" ,"+ WORD + " TEXT" +","+PRONOUNCE +" TEXT"+ ","+ WORDTYPE+ " TEXT" +","+ SYNONYMS + " TEXT"+","+ ENGLISHMEANING +" TEXT"+ ","+ GUJARATIMEANING + " TEXT"
            +","+ HINDIMEANING + " TEXT"+","+ SENTENCE + " TEXT" +","+ REFERENCE + " TEXT" +","+ WORDDATE + " TEXT" + ");";


    /*
     * Constructor
     *
     * @param context to associate this DatabaseHelper with
     */
    public DBHelper_word(Context context) {
        // Version 1 with no upgrade logic. onCreate runs only when the file is first created.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_QUERY);
        // log message
        Log.e("DATABASE OPERATION", "Table created...");
    }

    /**
     * Empty, so raising DATABASE_VERSION would not change or rebuild the table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    // Get data from database
    public List<ResultList> getfavouriteWord(){
        // Reads every row but fills only wordID, word, pronounce and sentence. String.valueOf
        // turns SQL NULL into the text "null", which the adapter then hides.
        List<ResultList> list=new ArrayList<>();
        SQLiteDatabase db= this.getReadableDatabase();
        String query="SELECT * FROM "+TABLE_NAME;
        Cursor c=db.rawQuery(query,null);
        // On an empty table getCount is 0, so the loop never reads from the cursor.
        c.moveToFirst();

        for(int i=0;i<c.getCount();i++){
            ResultList rb=new ResultList();
            rb.setWordID(c.getInt(c.getColumnIndex(WORDID)));
            rb.setWord(String.valueOf(c.getString(c.getColumnIndex(WORD))).trim());
            rb.setPronounce(String.valueOf(c.getString(c.getColumnIndex(PRONOUNCE))).trim());
            rb.setSentence(String.valueOf(c.getString(c.getColumnIndex(SENTENCE))).trim());

            list.add(rb);
            c.moveToNext();}
        c.close();
        db.close();
        return list;
    }

    public ContentValues fetchFavWordDetail( int wordid)
    {
        ContentValues ob = new ContentValues();
        // The int is joined into the SQL text. The method expects at least one row with this id
        // and reads only the first match. Result keys such as "sysnonyms" are the names callers
        // must look up, spelled exactly as here.
        String query="SELECT * FROM "+TABLE_NAME +" WHERE "+WORDID+"="+wordid;
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor c=db.rawQuery(query,null);
        c.moveToFirst();

        ob.put("word", c.getString(c.getColumnIndex(WORD)));
        ob.put("pronounce", c.getString(c.getColumnIndex(PRONOUNCE)));
        ob.put("type", c.getString(c.getColumnIndex(WORDTYPE)));
        ob.put("sysnonyms", c.getString(c.getColumnIndex(SYNONYMS)));
        ob.put("eng_meaning", c.getString(c.getColumnIndex(ENGLISHMEANING)));
        ob.put("guj_meaning", c.getString(c.getColumnIndex(GUJARATIMEANING)));
        ob.put("hindi_meaning", c.getString(c.getColumnIndex(HINDIMEANING)));
        ob.put("sentence", c.getString(c.getColumnIndex(SENTENCE)));
        ob.put("reference", c.getString(c.getColumnIndex(REFERENCE)));
        ob.put("date", c.getString(c.getColumnIndex(WORDDATE)));
        c.close();
        db.close();
        return ob;
    }


    // Insert data to database
    public void insertWord(ContentValues values, Context context) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The keys in values must be the column constants above. Afterwards the caller's values
        // object is cleared, so it cannot be reused for a second insert.
        db.insert(TABLE_NAME, null, values);
        // show sucess message to users
        Toast.makeText(context, "Word Added to Favourite!", Toast.LENGTH_SHORT).show();
        // clear variables by clearing values
        values.clear();
        // close database connection
        db.close();
    }
    // delete data from the database
    public void deleteWord(int wordId, Context context) {
        SQLiteDatabase db= this.getWritableDatabase();
        // Removes every row with this word id, including duplicates, in one statement.
        String delete="DELETE FROM "+TABLE_NAME+ " WHERE "+WORDID+"="+wordId;
        db.execSQL(delete);
        Toast.makeText(context, "Word removed from favourite!", Toast.LENGTH_SHORT).show();
        db.close();
    }
    /**
     * The caller supplies and owns the database and must close the returned cursor; only four
     * columns are returned.
     */
    public Cursor getInformations(SQLiteDatabase db) {
        String[] projections = {WORDID, WORD, PRONOUNCE, SENTENCE};
        return db.query(TABLE_NAME, projections, null, null, null, null, null);
    }

    /**
     * Scans all rows in Java instead of filtering in SQL, and stops at the first match. For
     * example, with stored ids 4, 9 and 12, checkWord(9) returns true on the second row, and
     * checkWord(7) returns false after all three.
     */
    public boolean checkWord(int wordId){
        boolean b=false;
        //database instance
        SQLiteDatabase db= this.getReadableDatabase();

        //write the sql query for retrieve
        String query="SELECT * FROM "+TABLE_NAME;
        //initialize cursor and execuate database
        Cursor c=db.rawQuery(query,null);
        //set first ponter
        c.moveToFirst();

        for(int i=0;i<c.getCount();i++){

            if(c.getInt(c.getColumnIndex(WORDID))==wordId){
                b=true;
                break;
            }
            else{
                b=false;
            }
            c.moveToNext();
        }
        c.close();
        db.close();
        return b;
    }
}
