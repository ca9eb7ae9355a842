// Stand-in for the platform's zip parameters: zip4j's ZipParameters.
package kd.bos.zip.model;

public class ZipParameters extends net.lingala.zip4j.model.ZipParameters {
}
