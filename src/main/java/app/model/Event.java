/*
 * Models an event as a named model plus a UUID id and a list of typed properties, serialized to
 * and from JSON. read and write each call the parent first, then handle the id and the property
 * list. Equality and hashing cover the parent's fields plus these two.
 */
package app.model;

import json.JsonHelper;
import language.LanguageItem;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class Event extends NamedModel {

    public UUID id;

    public List typedProperties;

    public UUID getId() {
        return id;
    }

    public List getTypedProperties() {
        return typedProperties;
    }

    @Override
    public String getType() {
        return "event";
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setTypedProperties(List typedProperties) {
        this.typedProperties = typedProperties;
    }

    @Override
    public void read(JSONObject jsonObject)
            throws JSONException {
        super.read(jsonObject);

        // getString throws JSONException when "id" is absent, and UUID.fromString throws
        // IllegalArgumentException for malformed text; in either case the name is already set.
        setId(UUID.fromString(jsonObject.getString("id")));
        setTypedProperties(LanguageItem.readTypedProperties(jsonObject));
    }

    @Override
    public void write(JSONStringer jsonStringer)
            throws JSONException {
        super.write(jsonStringer);

        jsonStringer.key("id").value(getId());
        JsonHelper.writeArray(jsonStringer, "typedProperties", getTypedProperties());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }

        Event event = (Event)object;

        if (id != null ? !id.equals(event.id) : event.id != null) {
            return false;
        }
        return typedProperties != null ? typedProperties.equals(event.typedProperties) : event.typedProperties == null;
    }

    @Override
    public int hashCode() {
        // Folds the id and the list into the parent hash with the 31 multiplier, using 0 for null,
        // matching the fields equals compares.
        int result = super.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (typedProperties != null ? typedProperties.hashCode() : 0);
        return result;
    }
}
