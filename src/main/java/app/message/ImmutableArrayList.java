/*
 * Presents a List view over a backing array and reads element k from slot offset plus 2k,
 * rejecting null elements.
 */
package app.message;

import app.proto.DeviceCheck;

import java.util.Objects;

public final class ImmutableArrayList extends ResolutionViewModel {

  public final transient Object[] array;

  public final transient int offset;

  public final transient int length;

  public ImmutableArrayList(Object[] array, int offset, int length) {
    this.array = array;
    this.offset = offset;
    this.length = length;
  }

  @Override // java.util.List
  public final Object get(int index) {
    // The check uses length, the element count, not the number of slots; for example, length 3
    // with offset 1 reads slots 1, 3 and 5.
    DeviceCheck.checkElementIndex(index, this.length);
    // Elements sit at every second slot, starting from the offset.
    Object object = this.array[(index + index) + this.offset];
    Objects.requireNonNull(object);
    return object;
  }

  @Override // java.util.Collection, java.util.List
  public final int size() {
    return this.length;
  }

  @Override
  public final boolean isPartialView() {
    return true;
  }
}
