// Stand-in for the platform's query result: the rows of a JDBC result set, read up front and
// handed out one by one.
package kd.bos.algo;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DataSet implements Iterator<Row>, AutoCloseable {

    private final Iterator<Row> rows;

    public DataSet(ResultSet rs) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        List<Row> list = new ArrayList<>();
        while (rs.next()) {
            Map<String, Object> values = new HashMap<>();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                values.put(meta.getColumnLabel(i).toLowerCase(Locale.ROOT), rs.getObject(i));
            }
            list.add(new Row(values));
        }
        rows = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return rows.hasNext();
    }

    @Override
    public Row next() {
        return rows.next();
    }

    /** Nothing is held open: the rows were read when the set was made. */
    @Override
    public void close() {
    }
}
