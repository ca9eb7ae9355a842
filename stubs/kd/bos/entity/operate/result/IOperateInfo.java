// Stand-in for the platform's operation info: one message of an operation result, with its title.
package kd.bos.entity.operate.result;

public interface IOperateInfo {

    String getTitle();

    String getMessage();
}
