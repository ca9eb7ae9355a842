// Stand-in for the platform's entity templates of the history model: the common (non-history) one.
package kd.hr.hbp.common.constants.newhismodel;

public enum EnumEntityTpl {
    COMMON_TPL("commontpl");

    private final String number;

    EnumEntityTpl(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
