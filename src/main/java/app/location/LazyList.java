/*
 * List extension adding ByteString insertion, raw item access, views and copying.
 */
package app.location;

import java.util.List;

public interface LazyList extends List {
  void addBytes(ByteString v);

  Object getItem(int index);

  List<?> asList();

  LazyList mutableCopy();
}
