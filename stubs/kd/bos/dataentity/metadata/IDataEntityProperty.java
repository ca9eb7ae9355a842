// Stand-in for the platform's entity property interface: a property's name and alias.
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty {

    String getName();

    String getAlias();
}
