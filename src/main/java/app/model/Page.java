/*
 * Models a named page whose serialized type tag is "page".
 */
package app.model;

public class Page extends NamedModel {

    @Override
    public String getType() {
        return "page";
    }
}
