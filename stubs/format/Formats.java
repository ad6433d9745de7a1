// Re-creation of a lenient message formatter: fills %s placeholders in order, extra arguments go in brackets.
package format;

public class Formats {
    public static String format(String template, Object... args) {
        StringBuilder sb = new StringBuilder();
        int start = 0, i = 0, p;
        while (i < args.length && (p = template.indexOf("%s", start)) >= 0) {
            sb.append(template, start, p).append(args[i++]);
            start = p + 2;
        }
        sb.append(template, start, template.length());
        if (i < args.length) {
            sb.append(" [");
            while (i < args.length) sb.append(args[i++]).append(i < args.length ? ", " : "]");
        }
        return sb.toString();
    }
}
