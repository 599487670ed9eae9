/*
 * Stores user profile rows in a local SQLite table named usuario and offers insert, read, update,
 * delete and count operations on it. The constructor opens the database through the nested
 * OpenHelper, which creates the table on first use, and precompiles the statement that insert
 * reuses on each call. The other methods work through the shared static db handle, so an instance
 * must be constructed before any of them runs. ListaUser reads columns by position, so it depends
 * on the column order set in OpenHelper.onCreate.
 */
package DataBase;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import object.User;

public class DataBase_2 extends Activity{

	
	private static Context context = null;
	
	private static final String DATABASE_NAME = "basedatos.db";
	private static final int DATABASE_VERSION = 1;

	static final String TABLE = "usuario";
	
	private static final String INSERT = "insert into "  + TABLE 
		+ " (email, password,firstName,lastName,storeName,products,country,region, idUser) values (?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Both context and db are static, so each new instance overwrites them and every instance then
	 * uses the most recently opened handle.
	 */
	static SQLiteDatabase db = null;
	private SQLiteStatement insertStmt;
	
	/**
	 * Opening the writable database first runs OpenHelper.onCreate on a fresh install, so the
	 * table exists before compileStatement parses the insert against it.
	 */
	public DataBase_2(Context context) {
		this.context = context;
		OpenHelper openHelper = new OpenHelper(this.context);
		this.db = openHelper.getWritableDatabase();
		this.insertStmt = this.db.compileStatement(INSERT);
	}

	/**
	 * Binds the arguments in the order of the column list in INSERT, so the parameter order must
	 * match it. id is left out and filled by SQLite as the INTEGER PRIMARY KEY, and that new row
	 * id is what executeInsert returns; salida and numero stay null.
	 */
	public long insert(String email, String password, String firstName, String lastName, String storeName, String products,
					   String country, String region, String idUser) {
		this.insertStmt.bindString(1, email);
		this.insertStmt.bindString(2, password);
		this.insertStmt.bindString(3, firstName);
		this.insertStmt.bindString(4, lastName);
		this.insertStmt.bindString(5, storeName);
		this.insertStmt.bindString(6, products);
		this.insertStmt.bindString(7, country);
		this.insertStmt.bindString(8, region);
		this.insertStmt.bindString(9, idUser);
		return this.insertStmt.executeInsert();
	}
	
	
	
	//verifica si existe algun usario logeado
	
	
	public boolean Exist() {
		// True when the table holds at least one row of any content; the finally block closes the
		// cursor on both paths.
		Cursor c = db.rawQuery(" SELECT * FROM usuario", null);
		
		try{
			if (c.moveToFirst()) {
				c.close();
				return true;
				
			} else {
				return false;
			}
		}
		finally{
			c.close();
		}
		
	}
	
	/**
	 * Copies every row into the same User object, so with several rows the last one read wins, and
	 * with an empty table the loop never runs and a User with no fields set is returned. Index 0
	 * is id, so getString(1) is email and getString(9) is idUser; salida and numero are not read.
	 */
	public User ListaUser(){
		
		User user = new User();
		
		Cursor d = db.rawQuery("SELECT * FROM usuario", null);
		try{
			d.moveToFirst();
			while (!d.isAfterLast()) {
				
				user.setEmail(d.getString(1));
				user.setPassword(d.getString(2));
				user.setFirstName(d.getString(3));
				user.setLastName(d.getString(4));
				user.setStoreName(d.getString(5));
				user.setProducts(d.getString(6));
				user.setCountry(d.getString(7));
				user.setRegion(d.getString(8));
				user.setIdUser(d.getString(9));

				d.moveToNext();
			
			}
			return user;
		}
		finally{
			d.close();
		}
	
	}
	
	/**
	 * Rewrites every profile column except id and idUser on all rows whose idUser matches; nothing
	 * changes when no row matches.
	 */
	public void modificar(String idUser, String email, String password, String firstName, String lastName, String storeName, String products, String country,
						  String region){
		
		ContentValues cv = new ContentValues();
		cv.put("email", email);
		cv.put("password", password);
		cv.put("firstName", firstName);
		cv.put("lastName", lastName);
		cv.put("storeName", storeName);
		cv.put("products", products);
		cv.put("country", country);
		cv.put("region", region);

		db.update(TABLE, cv, "idUser" + "=?", new String[] { String.valueOf(idUser) });
	}
	
	
	/**
	 * Reads salida from the newest row, the one with the largest id, carrying the given numero:
	 * rows with id 3 and 7 and numero 2 make it read row 7. Returns false only when that text
	 * equals the literal below, and returns true when no row matches.
	 */
	public boolean exit(int num) {
		Cursor c = db.rawQuery(" SELECT salida FROM usuario WHERE id=(SELECT max(id) FROM usuario WHERE numero=" + num + ")" , null);
		
		try{
			if (c.moveToFirst()) {
				if (c.getString(0).equals("Aun no a salido")) {
					c.close();
					return false;
				} else {
					c.close();
					return true;
				}
			} else {
				c.close();
				return true;
			}
		}
		finally{
			c.close();
		}
	}
	
	
	/**
	 * getCount gives the row count; an empty table leaves count at 0.
	 */
	public int count(){
		Cursor c = db.rawQuery("Select * from usuario", null);
		
		try{
			int count = 0;
			if (c.moveToFirst()) {
				count = c.getCount();
			}

			c.close();
			return count;
		}
		finally{
			c.close();
		}
	}
	
	
	public void delete(String idUser){
		db.execSQL("DELETE FROM usuario WHERE  idUser= ?", new Object[] { idUser });
	}

	
	
	/**
	 * Creates the schema on first open and, when DATABASE_VERSION is raised, drops the table and
	 * recreates it, discarding every stored row.
	 */
	@SuppressWarnings("unused")
	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// This column order fixes the cursor indexes ListaUser reads.
			db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, email TEXT, password TEXT,firstName TEXT,lastName TEXT," +
					"storeName TEXT,products TEXT,country TEXT,region TEXT, idUser TEXT, salida TEXT, numero INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE);
			onCreate(db);
		}
	}

}
