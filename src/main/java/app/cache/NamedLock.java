/*
 * Gives every NamedLock built with the same name one shared ReentrantLock. The constructor looks
 * the name up in a static map while holding a monitor, and creates and stores a lock only when the
 * name is new.
 */
package app.cache;

import app.storage.EntityUpsertAdapter;

import app.sync.SyncSource;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {
  public static final SyncSource LOCK_MAP_LOCK = new SyncSource(4);

  public static final LinkedHashMap locksByName = new LinkedHashMap();

  public final ReentrantLock lock;

  public final EntityUpsertAdapter backing;

  public NamedLock(String name, boolean createBacking) {
    ReentrantLock reentrantLock;
    synchronized (LOCK_MAP_LOCK) {
      ReentrantLock lock = (ReentrantLock) locksByName.get(name);
      if (lock == null) {
        lock = new ReentrantLock();
        locksByName.put(name, lock);
      }
      reentrantLock = lock;
    }
    this.lock = reentrantLock;
    // The adapter belongs to this instance only and is not shared by name; it is null when
    // createBacking is false.
    this.backing = createBacking ? new EntityUpsertAdapter(name) : null;
  }
}
