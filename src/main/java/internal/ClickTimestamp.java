package internal;

/** The time of a button's last click, in milliseconds. */
public final class ClickTimestamp {
    public long value;
}
