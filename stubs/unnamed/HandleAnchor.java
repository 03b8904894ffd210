package unnamed;

/** Stands in for Compose foundation's SelectionHandleAnchor (where a handle points from). */
public enum HandleAnchor {}
