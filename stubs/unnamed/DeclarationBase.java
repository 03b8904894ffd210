package unnamed;

/** A declaration (kotlin-reflect's DeclarationDescriptor role: t27, ContextHolder): a marker. */
public interface DeclarationBase {}
