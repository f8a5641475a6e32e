package app.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class ListMerger {
   private static final ListMerger arrayListMerger = new ArrayListMerger();
   private static final ListMerger protoListMerger = new ProtoListMerger();

   private ListMerger() {
   }

   static ListMerger getArrayListMerger() {
      return arrayListMerger;
   }

   static ListMerger getProtoListMerger() {
      return protoListMerger;
   }

   abstract void makeImmutable(Object message, long offset);

   abstract <L> void mergeList(Object message, Object other, long offset);

   private static final class ArrayListMerger extends ListMerger {
      private static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

      private ArrayListMerger() {
         super();
      }

      // Returns a list stored at the offset that can take additionalCapacity more elements, replacing it if needed.
      private static <L> List<L> mutableListAt(Object message, long offset, int additionalCapacity) {
         List list = (List) UnsafeAccess.getObject(message, offset);
         if (list.isEmpty()) {
            if (list instanceof StringList) {
               list = new MutableStringList(additionalCapacity);
            } else if (list instanceof PrimitiveCollection && list instanceof Internal.FieldList) {
               list = ((Internal.FieldList) list).mutableCopyWithCapacity(additionalCapacity);
            } else {
               list = new ArrayList(additionalCapacity);
            }

            UnsafeAccess.putObject(message, offset, list);
            return (List<L>) list;
         } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            ArrayList newList = new ArrayList(list.size() + additionalCapacity);
            newList.addAll(list);
            UnsafeAccess.putObject(message, offset, newList);
            return (List<L>) newList;
         } else if (list instanceof ReadOnlyStringList) {
            MutableStringList newList = new MutableStringList(list.size() + additionalCapacity);
            newList.addAll((ReadOnlyStringList) list);
            UnsafeAccess.putObject(message, offset, newList);
            return (List<L>) newList;
         } else {
            if (list instanceof PrimitiveCollection && list instanceof Internal.FieldList) {
               Internal.FieldList fieldList = (Internal.FieldList) list;
               if (!fieldList.isModifiable()) {
                  list = fieldList.mutableCopyWithCapacity(list.size() + additionalCapacity);
                  UnsafeAccess.putObject(message, offset, list);
               }
            }

            return (List<L>) list;
         }
      }

      @Override
      <E> void mergeList(Object message, Object other, long offset) {
         List otherList = (List) UnsafeAccess.getObject(other, offset);
         List mergedList = mutableListAt(message, offset, otherList.size());
         int size = mergedList.size();
         int otherSize = otherList.size();
         if (size > 0 && otherSize > 0) {
            mergedList.addAll(otherList);
         }

         UnsafeAccess.putObject(message, offset, size > 0 ? mergedList : otherList);
      }

      @Override
      void makeImmutable(Object message, long offset) {
         List list = (List) UnsafeAccess.getObject(message, offset);
         List immutableList;
         if (list instanceof StringList) {
            immutableList = ((StringList) list).getUnmodifiableView();
         } else if (!UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            if (list instanceof PrimitiveCollection && list instanceof Internal.FieldList) {
               Internal.FieldList fieldList = (Internal.FieldList) list;
               if (fieldList.isModifiable()) {
                  fieldList.makeImmutable();
               }

               return;
            }

            immutableList = Collections.unmodifiableList(list);
         } else {
            return;
         }

         UnsafeAccess.putObject(message, offset, immutableList);
      }
   }

   private static final class ProtoListMerger extends ListMerger {
      private ProtoListMerger() {
         super();
      }

      @Override
      <E> void mergeList(Object message, Object other, long offset) {
         Internal.FieldList list = (Internal.FieldList) UnsafeAccess.getObject(message, offset);
         Internal.FieldList otherList = (Internal.FieldList) UnsafeAccess.getObject(other, offset);
         int size = list.size();
         int otherSize = otherList.size();
         if (size > 0 && otherSize > 0) {
            if (!list.isModifiable()) {
               list = list.mutableCopyWithCapacity(size + otherSize);
            }

            list.addAll(otherList);
         }

         UnsafeAccess.putObject(message, offset, size > 0 ? list : otherList);
      }

      @Override
      void makeImmutable(Object message, long offset) {
         ((Internal.FieldList) UnsafeAccess.getObject(message, offset)).makeImmutable();
      }
   }
}
