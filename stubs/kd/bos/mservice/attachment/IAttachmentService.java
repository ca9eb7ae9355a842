// Stand-in for the platform's attachment service interface: only its name is used, to dispatch calls.
package kd.bos.mservice.attachment;

public interface IAttachmentService {
}
