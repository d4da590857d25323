/*
 * Base iterator that rejects removal. remove throws UnsupportedOperationException for every kind
 * value, and subclasses supply hasNext and next.
 */
package app.message;

import java.util.Iterator;

public abstract class RemoveUnsupportedIterator implements Iterator {
  public final int kind;

  public RemoveUnsupportedIterator(int i) {
    this.kind = i;
  }

  @Override // java.util.Iterator
  public final void remove() {
    switch (this.kind) {
      case 0:
        throw new UnsupportedOperationException();
      default:
        throw new UnsupportedOperationException();
    }
  }
}
