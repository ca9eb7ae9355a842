// Stand-in for the platform's form show type: how a form is opened.
package kd.bos.form;

public enum ShowType {
    Modal
}
