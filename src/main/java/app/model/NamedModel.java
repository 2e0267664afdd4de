/*
 * Adds a name to the base model. It reads and writes the name as the "name" JSON key after the
 * parent's fields, and includes it in equality and hashing.
 */
package app.model;

import base.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class NamedModel extends BaseModel {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void read(JSONObject jsonObject)
            throws JSONException {
        super.read(jsonObject);

        setName(jsonObject.getString("name"));
    }

    @Override
    public void write(JSONStringer jsonStringer)
            throws JSONException {
        super.write(jsonStringer);

        jsonStringer.key("name").value(getName());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: if the parent hash is 1 and name is "a" (hash 97), the result is 31 + 97 = 128.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing getClass rather than using instanceof means two different subclasses with
        // equal names never compare equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }

        NamedModel that = (NamedModel)object;

        return name != null ? name.equals(that.name) : that.name == null;
    }
}
