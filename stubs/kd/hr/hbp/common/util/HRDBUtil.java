// Stand-in for the platform's HR database helper: runs a query with its parameters over JDBC on
// the database named by the route's setting (system property hrdbs.db.<route>, default an
// in-memory H2 database of that route name).
package kd.hr.hbp.common.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import kd.bos.algo.DataSet;
import kd.bos.db.DBRoute;

public class HRDBUtil {

    public static DataSet queryDataSet(String key, DBRoute route, String sql, Object[] params) {
        String url = System.getProperty("hrdbs.db." + route.route(),
            "jdbc:h2:mem:" + route.route() + ";DB_CLOSE_DELAY=-1");
        try (Connection conn = DriverManager.getConnection(url);
            PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; params != null && i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                return new DataSet(rs);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Query " + key + " failed: " + e.getMessage(), e);
        }
    }
}
