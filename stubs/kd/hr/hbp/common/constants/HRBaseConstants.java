// Stand-in for the platform's HR base constants: only a base interface here (AppConstants extends it).
package kd.hr.hbp.common.constants;

public interface HRBaseConstants {
}
