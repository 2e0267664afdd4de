/*
 * Formats a message followed by a numbered list of the entries in the public, mutable contexts
 * list. Each entry is rendered with its string value.
 */
package exceptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContextualExceptionFormatter implements MessageFormatter, Serializable {
    public final List contexts;

    public ContextualExceptionFormatter() {
        this.contexts = new ArrayList();
    }

    @Override // exceptions.MessageFormatter
    public String format(String message) {
        StringBuilder sb = new StringBuilder(256);
        if (message != null) {
            sb.append(message);
        }
        // With an empty contexts list only the message is returned, and a null message with no
        // contexts gives "".
        if (!this.contexts.isEmpty()) {
            // A newline is added only after a non-empty message; for example, message "failed"
            // with contexts [a, b] gives "failed\nException Context:\n\t[1:a]\n\t[2:b]\n" followed
            // by the dashed line.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append("Exception Context:\n");
            Iterator it = this.contexts.iterator();
            int i = 1;
            while (it.hasNext()) {
                Object context = it.next();
                sb.append("\t[").append(i).append(':');
                sb.append(context).append("]\n");
                i++;
            }
            sb.append("---------------------------------");
        }
        return sb.toString();
    }
}
