package adapters;

/** The options sheet's list adapter; the sheet has no list, so it stays unset. */
public final class ResolutionAdapter {
}
