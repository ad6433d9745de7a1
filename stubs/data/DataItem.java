// Re-creation of the loaded-data type of AppUtils.onData.
package data;

/** Marker for loaded data. */
public interface DataItem {}
