/*
 * Groups a TravelRequest with display data: items, a Receiver detail, a total, a label, a
 * subtitle, a message and a position. Every field is public and mirrored by a getter, and there is
 * no other logic.
 */
package ir.lorrilix.passenger.models;

import java.util.List;

public class TravelSummary {
    public TravelRequest request;
    public int position;
    public List items;
    public int total;
    public String label;
    public String subtitle;
    public Receiver detail;
    public String message;

    /**
     * The arguments come in a different order from the fields, with position and label last, so
     * callers must follow this signature rather than the field list.
     */
    public TravelSummary(TravelRequest request, List items, Receiver detail, int total, String subtitle, String message, int position, String label) {
        this.request = request;
        this.position = position;
        this.items = items;
        this.detail = detail;
        this.total = total;
        this.label = label;
        this.subtitle = subtitle;
        this.message = message;
    }

    public Receiver getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    public List getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public TravelRequest getRequest() {
        return request;
    }

    public int getTotal() {
        return total;
    }
}
