// Stand-in for the platform's database route: names the database that HRDBUtil connects to.
package kd.bos.db;

public record DBRoute(String route) {
}
