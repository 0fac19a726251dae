/*
 * Maps Entrty objects to rows of table ENTRTY and back for greenDAO. Binding and cursor reading
 * both use the same fixed column order: _id, TASK_ID, SELECT_OPTION, ALL_REMARK, NO_ITEM. The
 * Properties ordinals, CREATE TABLE, bindValues and readEntity must therefore change together.
 * Inserts leave _id unbound while it is null so SQLite assigns it, and the new row id is then
 * written back into the entity.
 */
package entrty;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ENTRTY".
 */
public class EntrtyDao extends AbstractDao<Entrty, Long> {

    public static final String TABLENAME = "ENTRTY";

    /**
     * Properties of entity Entrty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor offsets readEntity uses; only _id is marked as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property SelectOption = new Property(2, String.class, "selectOption", false, "SELECT_OPTION");
        public final static Property AllRemark = new Property(3, String.class, "allRemark", false, "ALL_REMARK");
        public final static Property NoItem = new Property(4, String.class, "noItem", false, "NO_ITEM");
    }

    public EntrtyDao(DaoConfig config) {
        super(config);
    }

    public EntrtyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Gives an empty string when ifNotExists is false, which makes a plain CREATE TABLE.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means SQLite does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"ENTRTY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" TEXT ," + // 1: taskId
                "\"SELECT_OPTION\" TEXT ," + // 2: selectOption
                "\"ALL_REMARK\" TEXT ," + // 3: allRemark
                "\"NO_ITEM\" TEXT);"); // 4: noItem
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTRTY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Entrty entity) {
        // The statement is reused and null fields are skipped. Without clearing, a skipped column
        // would keep the previous entity's value instead of storing NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the property ordinals.
            stmt.bindLong(1, id);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }

        String selectOption = entity.getSelectOption();
        if (selectOption != null) {
            stmt.bindString(3, selectOption);
        }

        String allRemark = entity.getAllRemark();
        if (allRemark != null) {
            stmt.bindString(4, allRemark);
        }

        String noItem = entity.isNoItem();
        if (noItem != null) {
            stmt.bindString(5, noItem);
        }
    }

    /**
     * Same binding as the DatabaseStatement version above, for the raw SQLiteStatement path; both
     * must bind the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Entrty entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }

        String selectOption = entity.getSelectOption();
        if (selectOption != null) {
            stmt.bindString(3, selectOption);
        }

        String allRemark = entity.getAllRemark();
        if (allRemark != null) {
            stmt.bindString(4, allRemark);
        }

        String noItem = entity.isNoItem();
        if (noItem != null) {
            stmt.bindString(5, noItem);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity start partway through a cursor row; column offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Entrty readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong would turn a NULL into 0 and
        // lose a null id.
        Entrty entity = new Entrty( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Entrty entity, int offset) {
        // Refreshes an existing instance in place, setting each field to null where its column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSelectOption(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAllRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNoItem(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Entrty entity, long rowId) {
        // Writing the row id back lets later update or delete calls find this row. For example,
        // the first insert into an empty table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Entrty entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Entrty entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls for Entrty rows.
        return true;
    }

}
