/*
 * Message holding a single repeated list, items, which starts as the shared empty ObjectArrayList.
 * addAllItems appends a batch to it, first swapping in a mutable copy when needed. dispatch
 * supplies the default instance, new instances, ProtoListBuilder builders and the field layout.
 */
package app.message;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.text.KeyUriBuilder;
import app.util.StringUtils;

public final class ProtoArrayList extends GeneratedMessageLite {

    private static final ProtoArrayList DEFAULT_INSTANCE;

    private ProtoList items;

    static {
        ProtoArrayList defaultInstance = new ProtoArrayList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoArrayList.class, defaultInstance);
    }

    {
        items = ObjectArrayList.EMPTY;
    }

    /**
     * The cast matches dispatch, which returns a ProtoListBuilder for op 5.
     */
    public static ProtoListBuilder newBuilder() {
        return (ProtoListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Appends every element of arrayList as all or nothing: a null element removes the ones
     * already added from this batch before NullPointerException is thrown.
     */
    public static void addAllItems(ProtoArrayList protoArrayList, ArrayList arrayList)
    {
        ProtoList protoList = protoArrayList.items;
        // An immutable list, such as the initial empty one, is replaced by a mutable copy sized at
        // twice its current size before anything is added.
        if (!((MutableList) protoList).mutable) {
            int size = protoList.size();
            protoArrayList.items = protoList.mutableCopyWithCapacity(size + size);
        }
        List list = protoArrayList.items;
        Charset charset = Internal.UTF_8;
        int size2 = arrayList.size();
        // Capacity for the whole batch is reserved up front; an empty ObjectArrayList array gets
        // max(needed, 10) slots, so adding 3 gives 10, while a non-empty one grows by nextCapacity
        // until it fits.
        if (list instanceof ArrayList) {
            ((ArrayList) list).ensureCapacity(list.size() + size2);
        } else if (list instanceof ObjectArrayList) {
            ObjectArrayList objectArrayList = (ObjectArrayList) list;
            int i = objectArrayList.count + size2;
            Object[] objArr = objectArrayList.elements;
            int length = objArr.length;
            if (i > length) {
                if (length == 0) {
                    objectArrayList.elements = new Object[Math.max(i, 10)];
                } else {
                    while (length < i) {
                        length = StringUtils.nextCapacity(length, 3, 2, 1, 10);
                    }
                    objectArrayList.elements = Arrays.copyOf(objArr, length);
                }
            }
        }
        int size3 = list.size();
        int size4 = arrayList.size();
        for (int i2 = 0; i2 < size4; i2++) {
            Object t = arrayList.get(i2);
            if (t == null) {
                // The reported index is relative to the batch: with 2 items already present and
                // arrayList's third element null, list.size() is 4 and size5 is 2.
                int size5 = list.size() - size3;
                String m = KeyUriBuilder.build(size5, "Element at index ", " is null.");
                // Roll back the elements added so far before failing.
                for (int size6 = list.size() - 1; size6 >= size3; size6--) {
                    list.remove(size6);
                }
                throw new NullPointerException(m);
            }
            list.add(t);
        }

    }

    @Override
    public final Object dispatch(int op) {
        // Same op numbering as LaunchInfoMessage.dispatch, with ProtoListBuilder as the builder
        // for op 5.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", LaunchInfoMessage.class});
            case 3:
                return new ProtoArrayList();
            case 4:
                return new ProtoListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
