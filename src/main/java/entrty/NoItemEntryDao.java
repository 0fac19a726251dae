/*
 * Maps NoItemEntry objects to rows of table NO_ITEM_ENTRY and back for greenDAO. The column order
 * _id, TASK_ID, ITEMS_ID, REMARK is shared by the Properties ordinals, CREATE TABLE, both
 * bindValues methods and both readEntity methods, so a change to one must be made in all. A null
 * id is left unbound on insert so SQLite assigns it, and updateKeyAfterInsert copies the new row
 * id back.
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
 * DAO for table "NO_ITEM_ENTRY".
 */
public class NoItemEntryDao extends AbstractDao<NoItemEntry, Long> {

    public static final String TABLENAME = "NO_ITEM_ENTRY";

    /**
     * Properties of entity NoItemEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 equal each column's offset within a cursor row; only _id is the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property ItemsId = new Property(2, String.class, "itemsId", false, "ITEMS_ID");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
    }

    public NoItemEntryDao(DaoConfig config) {
        super(config);
    }

    public NoItemEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS makes the call do nothing when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every text column is nullable with no default, so an unbound parameter stores NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NO_ITEM_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" TEXT ," + // 1: taskId
                "\"ITEMS_ID\" TEXT ," + // 2: itemsId
                "\"REMARK\" TEXT);"); // 3: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NO_ITEM_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoItemEntry entity) {
        // The statement is reused, so without clearing, skipped null fields would keep the
        // bindings of the previous insert.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is _id; bind indexes run one above the property ordinals.
            stmt.bindLong(1, id);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }

        String itemsId = entity.getItemsId();
        if (itemsId != null) {
            stmt.bindString(3, itemsId);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
    }

    /**
     * Mirror of the method above for the SQLiteStatement path; both must bind the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NoItemEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }

        String itemsId = entity.getItemsId();
        if (itemsId != null) {
            stmt.bindString(3, itemsId);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NoItemEntry readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in column order. For example, a row (3, "t1", NULL, "ok")
        // gives id 3, taskId "t1", itemsId null and remark "ok".
        NoItemEntry entity = new NoItemEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoItemEntry entity, int offset) {
        // Overwrites every field of the given instance, setting a field to null where its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemsId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(NoItemEntry entity, long rowId) {
        // After insert the entity carries its row id, so hasKey becomes true and later updates
        // target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoItemEntry entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoItemEntry entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Update operations are allowed for this table.
        return true;
    }

}
