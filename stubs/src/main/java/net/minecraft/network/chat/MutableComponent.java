// Stand-in: Minecraft 1.21.1.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A literal or a translation key with arguments, resolved through the lang files when read. */
public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String text, key, fallback;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, String fallback, Object[] args) {
        this.text = text;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String literal) { return append(Component.literal(literal)); }

    public MutableComponent withStyle(ChatFormatting color) { return setStyle(style.withColor(color)); }

    public MutableComponent withStyle(UnaryOperator<Style> change) { return setStyle(change.apply(style)); }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public Style getStyle() { return style; }

    public List<Component> getSiblings() { return siblings; }

    /** The translation's arguments (none for a literal). */
    public Object[] getArgs() { return args; }

    public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, key, fallback, args).setStyle(style);
        c.siblings.addAll(siblings);
        return c;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : format());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    private String format() {
        String pattern = Language.getInstance().getOrDefault(key, fallback == null ? key : fallback);
        StringBuilder out = new StringBuilder();
        Matcher m = FORMAT.matcher(pattern);
        int last = 0, next = 0;
        while (m.find()) {
            out.append(pattern, last, m.start());
            last = m.end();
            if ("%".equals(m.group(2))) {
                out.append('%');
                continue;
            }
            // Every conversion letter is taken as %s, while the game accepts only %s and %%.
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object arg = i < args.length ? args[i] : "";
            out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        }
        return out.append(pattern.substring(last)).toString();
    }
}
