// Stand-in for the platform's ISV info: the id of the current ISV (independent software vendor).
package kd.bos.entity;

public class ISVInfo {

    private final String id;

    public ISVInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
