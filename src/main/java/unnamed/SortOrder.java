/*
 * One Comparator whose kind byte picks among many unrelated orderings: member return types, focus
 * traversal, layout bounds, declarations, strings, posts, view holders and scored values. compare
 * switches on kind, with cases 0 to 28 plus a default branch, and several cases share identical
 * logic. A few kinds have shared static instances. rank is a helper that kind 3 uses to order
 * declaration categories. Each case casts both arguments to its own type, so an instance must only
 * be given objects of that type.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevia.app.core.model.Post;
import com.evmevia.app.feature.compose.CrowdItem;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class SortOrder implements Comparator {

   /**
    * Shared instances exist for kinds 0 to 6; other kinds come from calling the constructor with
    * their byte.
    */
   public static final SortOrder CALLABLE_ORDER = new SortOrder((byte)0);

   public static final SortOrder FOCUS_ORDER = new SortOrder((byte)1);

   public static final SortOrder BOUNDS_ASCENDING = new SortOrder((byte)2);

   public static final SortOrder BOUNDS_DESCENDING = new SortOrder((byte)3);

   public static final SortOrder PADDING_ORDER = new SortOrder((byte)4);

   public static final SortOrder PADDING_DESCENDING = new SortOrder((byte)5);

   public static final SortOrder FLOAT_ORDER = new SortOrder((byte)6);

   /** The default branch's comparator (a kind above 28), as QueryBuilder's default order holds it. */
   public static final SortOrder DEFAULT = new SortOrder((byte)29);

   /**
    * Selects the branch in compare; any value not matched by cases 0 to 28 uses the default
    * branch.
    */
   public final byte kind;

   public SortOrder(byte kind) {
      this.kind = kind;
   }

   /**
    * Ranks a declaration for kind 3: 8 for an enum entry and 7 for a constructor. A property
    * accessor gets 6 or 5 and a property field 4 or 3, the higher value when there is no backing
    * field. A type alias gets 2, a package 1 and anything else 0. The enum check runs first, so it
    * wins over the type tests. A null declaration is reported through throwNull and then throws.
    */
   public static int rank(DeclarationDescriptor declaration) {
      if (declaration == null) {
         DescriptorChecks.throwNull(36);
         throw null;
      }

      if (DescriptorChecks.hasAnnotation(declaration, DescriptorKind.ENUM_ENTRY)) {
         return 8;
      }
      if (declaration instanceof ClassConstructorDescriptor) {
         return 7;
      }
      if (declaration instanceof PropertyAccessor) {
         if (((PropertyAccessor)declaration).getBackingField() == null) {
            return 6;
         }
         return 5;
      }
      if (declaration instanceof PropertyField) {
         if (((PropertyField)declaration).getBackingField() == null) {
            return 4;
         }
         return 3;
      }
      if (declaration instanceof TypeAliasDescriptor) {
         return 2;
      }
      if (declaration instanceof PackageDescriptor) {
         return 1;
      }
      return 0;
   }

   @Override
   public final int compare(Object first, Object second) {
      byte kind = this.kind;
      switch(kind) {
         // Orders overridable members by return type, after applying a substitutor built from both
         // members' type parameters to the first member's return type. A return type that is a
         // strict subtype of the other sorts first. When both or neither are subtypes, a ClassType
         // with a constructor sorts after one without; otherwise the result is 0. When no
         // substitutor can be built, a diagnostic is reported and 0 is returned.
         case 0: {
            BasicDescriptor firstMember = (OverridableMember)first;
            BasicDescriptor secondMember = (OverridableMember)second;
            firstMember.getClass();
            secondMember.getClass();
            TypeSubstitutor substitutor = OverrideChecks.substitutorFor(firstMember.getTypeParameters(), secondMember.getTypeParameters());
            if (substitutor != null) {
               KotlinType returnType = firstMember.getReturnType();
               TypeSubstitutor empty = TypeSubstitutor.EMPTY;
               KotlinType substituted = substitutor.substitute(returnType, kotlin.reflect.KVariance.INVARIANT).type;
               // A substitution that yields no type reports the first member's name and throws.
               if (substituted == null) {
                  OverrideChecks.reportNullType(firstMember.getName());
                  throw null;
               }

               KotlinType otherReturnType = secondMember.getReturnType();
               boolean firstIsSubtype = TypeChecks.isSubtype(substituted, otherReturnType);
               boolean secondIsSubtype = TypeChecks.isSubtype(otherReturnType, substituted);
               // If the first return type is a strict subtype of the second's, firstIsSubtype is
               // true and secondIsSubtype false, so control skips to return -1.
               if (!firstIsSubtype || secondIsSubtype) {
                  if (secondIsSubtype && !firstIsSubtype) {
                     return 1;
                  }

                  ClassType firstClassType;
                  if (substituted instanceof ClassType) {
                     firstClassType = (ClassType)substituted;
                  } else {
                     firstClassType = null;
                  }

                  boolean firstHasConstructor = firstClassType != null && firstClassType.getConstructor() != null;
                  ClassType secondClassType;
                  if (otherReturnType instanceof ClassType) {
                     secondClassType = (ClassType)otherReturnType;
                  } else {
                     secondClassType = null;
                  }

                  boolean secondHasConstructor = secondClassType != null && secondClassType.getConstructor() != null;
                  // Reached when both or neither type is a subtype. If the second has a
                  // constructor and the first does not, control falls through to -1.
                  if (!secondHasConstructor || firstHasConstructor) {
                     if (firstHasConstructor && !secondHasConstructor) {
                        return 1;
                     }
                     return 0;
                  }
               }

               return -1;
            }

            Diagnostics.report("Intersection overrides can't have different type parameters sizes. It must have been reported by the compiler. The following members appear to be violating intersection overrides: '", firstMember, "' '", secondMember);
            return 0;
         }
         // Orders focus nodes by the positions of their focus modifiers in the modifier tree. A
         // focus node sorts before a non-focus one. Two non-focus nodes, or two with equal
         // modifiers, compare as 0.
         case 1: {
            FocusNode firstNode = (FocusNode)first;
            FocusNode secondNode = (FocusNode)second;
            if (StringResolver.isFocusNode(firstNode) && StringResolver.isFocusNode(secondNode)) {
               FocusModifier firstModifier = UiFunctions.focusModifierOf(firstNode);
               FocusModifier secondModifier = UiFunctions.focusModifierOf(secondNode);
               if (!StringEquals.equal(firstModifier, secondModifier)) {
                  // Ancestor chains, each ordered from the root down
                  Object[] firstPath = new FocusModifier[16];
                  int firstDepth = 0;
                  // Each ancestor is inserted at index 0, shifting the rest right, so the array
                  // ends ordered root first: node -> A -> root yields [root, A, node]. When full,
                  // the array grows to double its length.
                  for (FocusModifier node = firstModifier; node != null; node = node.getParent()) {
                     int needed = firstDepth + 1;
                     if (firstPath.length < needed) {
                        int length = firstPath.length;
                        Object[] grown = new Object[Math.max(needed, length * 2)];
                        System.arraycopy(firstPath, 0, grown, 0, length);
                        firstPath = grown;
                     }

                     if (firstDepth != 0) {
                        System.arraycopy(firstPath, 0, firstPath, 1, firstDepth);
                     }

                     firstPath[0] = node;
                     firstDepth++;
                  }

                  Object[] secondPath = new FocusModifier[16];
                  int secondDepth = 0;
                  for (FocusModifier node = secondModifier; node != null; node = node.getParent()) {
                     int needed = secondDepth + 1;
                     if (secondPath.length < needed) {
                        int length = secondPath.length;
                        Object[] grown = new Object[Math.max(needed, length * 2)];
                        System.arraycopy(secondPath, 0, grown, 0, length);
                        secondPath = grown;
                     }

                     if (secondDepth != 0) {
                        System.arraycopy(secondPath, 0, secondPath, 1, secondDepth);
                     }

                     secondPath[0] = node;
                     secondDepth++;
                  }

                  // Walks both paths from the root. At the first index where they differ, those
                  // two ancestors' getOrder values decide.
                  int last = Math.min(firstDepth - 1, secondDepth - 1);
                  if (last >= 0) {
                     int index = 0;
                     while (true) {
                        if (!StringEquals.equal(firstPath[index], secondPath[index])) {
                           return StringEquals.compareInts(((FocusModifier)firstPath[index]).getOrder(), ((FocusModifier)secondPath[index]).getOrder());
                        }

                        if (index == last) {
                           break;
                        }

                        index++;
                     }
                  }

                  // Reached when one path is a prefix of the other, as when one modifier is an
                  // ancestor of the other, or when a path is empty. Failures.fail is called and,
                  // if it returns, the result is 0.
                  Failures.fail("Could not find a common ancestor between the two FocusModifiers.");
               }
            } else {
               if (StringResolver.isFocusNode(firstNode)) {
                  return -1;
               }

               if (StringResolver.isFocusNode(secondNode)) {
                  return 1;
               }
            }

            return 0;
         }
         // Orders layout bounds ascending by left, then by top, bottom and right.
         case 2: {
            Layoutable firstItem = (Layoutable)first;
            Layoutable secondItem = (Layoutable)second;
            Bounds firstBounds = firstItem.getBounds();
            Bounds secondBounds = secondItem.getBounds();
            int compare = Float.compare(firstBounds.left, secondBounds.left);
            if (compare == 0) {
               compare = Float.compare(firstBounds.top, secondBounds.top);
               if (compare == 0) {
                  compare = Float.compare(firstBounds.bottom, secondBounds.bottom);
                  if (compare == 0) {
                     compare = Float.compare(firstBounds.right, secondBounds.right);
                  }
               }
            }

            return compare;
         }
         // Declarations with a higher rank sort first: an enum entry (8) against a constructor (7)
         // gives 7 - 8 = -1. Two enum entries compare as 0, and other ties go by name text.
         case 3: {
            DeclarationDescriptor firstDeclaration = (DeclarationDescriptor)first;
            DeclarationDescriptor secondDeclaration = (DeclarationDescriptor)second;
            int rankDifference = rank(secondDeclaration) - rank(firstDeclaration);
            if (rankDifference != 0) {
               return rankDifference;
            }

            DescriptorKind enumEntry = DescriptorKind.ENUM_ENTRY;
            if (DescriptorChecks.hasAnnotation(firstDeclaration, enumEntry) && DescriptorChecks.hasAnnotation(secondDeclaration, enumEntry)) {
               return 0;
            }

            Identifier firstName = firstDeclaration.getName();
            Identifier secondName = secondDeclaration.getName();
            int compareTo = firstName.text.compareTo(secondName.text);
            if (compareTo != 0) {
               return compareTo;
            }

            return 0;
         }
         // Orders focus modifiers by priority, highest first; equal priorities fall back to
         // comparing hashCode ascending.
         case 4: {
            FocusModifier firstModifier = (FocusModifier)first;
            FocusModifier secondModifier = (FocusModifier)second;
            int result = StringEquals.compareInts(secondModifier.priority, firstModifier.priority);
            return result == 0 ? StringEquals.compareInts(firstModifier.hashCode(), secondModifier.hashCode()) : result;
         }
         // Orders bounds by right descending, then top and bottom ascending, then left descending.
         // Rights of 100 and 80 put the item with 100 first.
         case 5: {
            Layoutable firstItem = (Layoutable)first;
            Layoutable secondItem = (Layoutable)second;
            Bounds firstBounds = firstItem.getBounds();
            Bounds secondBounds = secondItem.getBounds();
            int compare = Float.compare(secondBounds.right, firstBounds.right);
            if (compare == 0) {
               compare = Float.compare(firstBounds.top, secondBounds.top);
               if (compare == 0) {
                  compare = Float.compare(firstBounds.bottom, secondBounds.bottom);
                  if (compare == 0) {
                     compare = Float.compare(secondBounds.left, firstBounds.left);
                  }
               }
            }

            return compare;
         }
         // Orders pairs whose first element is a Bounds by its top, then its bottom, ascending.
         case 6: {
            ConversationPair firstPair = (ConversationPair)first;
            ConversationPair secondPair = (ConversationPair)second;
            int compare = Float.compare(((Bounds)firstPair.first).top, ((Bounds)secondPair.first).top);
            return compare == 0 ? Float.compare(((Bounds)firstPair.first).bottom, ((Bounds)secondPair.first).bottom) : compare;
         }
         // Kinds 7 and 8 both order items by index ascending.
         case 7:
            return Integer.valueOf(((OrderedItem)first).index).compareTo(((OrderedItem)second).index);
         case 8:
            return Integer.valueOf(((OrderedItem)first).index).compareTo(((OrderedItem)second).index);
         // Compares strings from the fifth character on, and the first differing character
         // decides. If no character differs in the shared length, the shorter string sorts first.
         // When either string has four characters or fewer, only the lengths are compared.
         case 9: {
            String firstText = (String)first;
            String secondText = (String)second;
            firstText.getClass();
            secondText.getClass();
            int min = Math.min(firstText.length(), secondText.length());
            // The first four characters are not compared
            int index = 4;
            while (index < min) {
               char firstChar = firstText.charAt(index);
               char secondChar = secondText.charAt(index);
               if (firstChar == secondChar) {
                  index++;
                  continue;
               }

               // Example: "abcdX1" against "wxyzX2" skips the first four characters, matches X,
               // then '1' < '2' gives -1.
               if (StringEquals.compareInts(firstChar, secondChar) >= 0) {
                  return 1;
               }

               return -1;
            }

            int firstLength = firstText.length();
            int secondLength = secondText.length();
            if (firstLength == secondLength) {
               return 0;
            }

            if (firstLength >= secondLength) {
               return 1;
            }

            return -1;
         }
         // Orders type aliases by the rank in their extracted info, ascending.
         case 10:
            return StringEquals.compareValues(Extractor.extract((TypeAliasDescriptor)first).info.rank, Extractor.extract((TypeAliasDescriptor)second).info.rank);
         // Puts selected items first: the second's flag is compared with the first's, so true
         // sorts before false.
         case 11:
            return Boolean.valueOf(((Flagged)second).selected).compareTo(((Flagged)first).selected);
         // Orders crowd items by sortKey, descending, with null treated as the empty string, so
         // null keys sort last.
         case 12: {
            String secondKey = ((CrowdItem)second).sortKey;
            Comparable key = secondKey == null ? "" : secondKey;
            String firstKey = ((CrowdItem)first).sortKey;
            return key.compareTo(firstKey != null ? firstKey : "");
         }
         // Like kind 4, but with priority ascending.
         case 13: {
            FocusModifier firstModifier = (FocusModifier)first;
            FocusModifier secondModifier = (FocusModifier)second;
            int result = StringEquals.compareInts(firstModifier.priority, secondModifier.priority);
            return result == 0 ? StringEquals.compareInts(firstModifier.hashCode(), secondModifier.hashCode()) : result;
         }
         // Orders named items by name, ascending.
         case 14:
            return StringEquals.compareValues(((NamedItem)first).getName(), ((NamedItem)second).getName());
         // Orders posts by likes plus comments, highest first: 12 against 6 gives a negative
         // result, which puts the post with 12 first.
         case 15: {
            Post secondPost = (Post)second;
            Comparable secondActivity = secondPost.likesCount + secondPost.commentsCount;
            Post firstPost = (Post)first;
            return secondActivity.compareTo(firstPost.likesCount + firstPost.commentsCount);
         }
         // Orders view holder states so that those without a recyclerView sort last. Then pinned
         // ones come first, then primaryOrder descending and secondaryOrder ascending.
         case 16: {
            ViewHolderState firstState = (ViewHolderState)first;
            ViewHolderState secondState = (ViewHolderState)second;
            RecyclerView recyclerView = firstState.recyclerView;
            // Exactly one side has a null recyclerView here: a null first returns 1, otherwise
            // control reaches -1 below.
            if ((recyclerView == null) != (secondState.recyclerView == null)) {
               if (recyclerView == null) {
                  return 1;
               }
            } else {
               boolean pinned = firstState.pinned;
               if (pinned == secondState.pinned) {
                  int difference = secondState.primaryOrder - firstState.primaryOrder;
                  if (difference != 0) {
                     return difference;
                  }

                  difference = firstState.secondaryOrder - secondState.secondaryOrder;
                  if (difference != 0) {
                     return difference;
                  }

                  return 0;
               }

               if (!pinned) {
                  return 1;
               }
            }

            return -1;
         }
         // Kinds 17 and 26 order pairs by their Double second element, largest first; kind 21 does
         // the same for a Float.
         case 17:
            return StringEquals.compareValues((Double)((ConversationPair)second).second, (Double)((ConversationPair)first).second);
         // Kinds 18 and 19 sort by priority or by score, highest first.
         case 18:
            return Double.valueOf(((Prioritized)second).getPriority()).compareTo(((Prioritized)first).getPriority());
         case 19:
            return Double.valueOf(((Scored)second).score).compareTo(((Scored)first).score);
         // Orders charsets by canonical name ascending; String.compareTo is case-sensitive.
         case 20: {
            Charset firstCharset = (Charset)first;
            firstCharset.getClass();
            String firstName = firstCharset.name();
            firstName.getClass();
            Charset secondCharset = (Charset)second;
            secondCharset.getClass();
            String secondName = secondCharset.name();
            secondName.getClass();
            return firstName.compareTo(secondName);
         }
         case 21:
            return StringEquals.compareValues((Float)((ConversationPair)second).second, (Float)((ConversationPair)first).second);
         // Kinds 22 and 23 both order methods by name.
         case 22:
            return StringEquals.compareValues(((Method)first).getName(), ((Method)second).getName());
         case 23:
            return StringEquals.compareValues(((Method)first).getName(), ((Method)second).getName());
         // Orders classifiers as VisibilityOrder.compare gives; a null result counts as equal.
         case 24: {
            ClassifierDescriptor firstClassifier = (ClassifierDescriptor)first;
            ClassifierDescriptor secondClassifier = (ClassifierDescriptor)second;
            Visibility local = Visibilities.LOCAL;
            Integer result = VisibilityOrder.compare(firstClassifier, secondClassifier);
            return result != null ? result.intValue() : 0;
         }
         // Kinds 25 and 28 and the default branch all put the greater createdAt first.
         case 25:
            return ((Post)second).getCreatedAt().compareTo(((Post)first).getCreatedAt());
         case 26:
            return StringEquals.compareValues((Double)((ConversationPair)second).second, (Double)((ConversationPair)first).second);
         // Orders items by their order value, descending.
         case 27:
            return Integer.valueOf(((Ordered)second).order).compareTo(((Ordered)first).order);
         case 28:
            return ((Post)second).getCreatedAt().compareTo(((Post)first).getCreatedAt());
         default:
            return ((Post)second).getCreatedAt().compareTo(((Post)first).getCreatedAt());
      }
   }
}
