package ru.yandex.metrica.model.counter;

/**
 * A filter entry of the counter list: a user's label (CUSTOM) or one of the fixed filters.
 */
public class LabelWrapper {

    public enum LabelType {
        ALL,
        FAVORITE,
        GUEST,
        YAN,
        CUSTOM
    }

    private final int id;

    private final String name;

    private final LabelType type;

    /**
     * Mutable, unlike the other fields; it is false until setEnable is called.
     */
    private boolean enable;

    public LabelWrapper(int id, String name, LabelType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * Server labels always become CUSTOM; the fixed filters are built with the three-argument
     * constructor.
     */
    public LabelWrapper(Label label) {
        this(label.getId(), label.getName(), LabelType.CUSTOM);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LabelType getType() {
        return type;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
