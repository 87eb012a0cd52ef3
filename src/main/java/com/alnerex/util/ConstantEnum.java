package com.alnerex.util;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A simple implementation of type safe enums.
 */
public abstract class ConstantEnum
      implements Serializable {
  /**
   * Maps "class name: value" strings to instances; filled by constructors, so a subclass must be
   * initialised before its values can be looked up.
   */
  private static final Map allEnums = Collections.synchronizedMap(new HashMap());
  /**
   * The value class of each subclass, recorded by its first constructed value.
   */
  private static final Map containedTypes = Collections.synchronizedMap(new HashMap());
  public final Object VALUE;

  public static class UndefinedException extends RuntimeException {
    private UndefinedException(final Class aEnumClass, final Object aValue) {
      super("Undefined enum " + transformToString(aEnumClass, aValue));
    }
  }
  private static String transformToString(final Class aEnumClass,
                                          final Object aValue) {
    return aEnumClass.getName() + ": " + String.valueOf(aValue);
  }
  protected static final ConstantEnum getConstantEnum(final Class aEnumClass,
      final Object aValue) {
    if (aEnumClass == null ||
        !ConstantEnum.class.isAssignableFrom(aEnumClass)) {
      throw new IllegalArgumentException("Not an enum class: " + aEnumClass);
    } else {
      // Lookup goes by the string form of the value, so (byte) 1 finds an int enum whose value is
      // 1.
      final ConstantEnum retVal = (ConstantEnum) allEnums.get(transformToString(
            aEnumClass, aValue));
      if (retVal == null) {
        throw new UndefinedException(aEnumClass, aValue);
      }
      return retVal;
    }
  }
  protected static final ConstantEnum getConstantEnum(final Class aEnumClass,
      final byte aValue) {
    return getConstantEnum(aEnumClass, new Byte(aValue));
  }
  protected static final ConstantEnum getConstantEnum(final Class aEnumClass,
      final short aValue) {
    return getConstantEnum(aEnumClass, new Short(aValue));
  }
  protected static final ConstantEnum getConstantEnum(final Class aEnumClass,
      final int aValue) {
    return getConstantEnum(aEnumClass, new Integer(aValue));
  }
  protected static final ConstantEnum getConstantEnum(final Class aEnumClass,
      final long aValue) {
    return getConstantEnum(aEnumClass, new Long(aValue));
  }
  protected static final ConstantEnum getConstantEnum(final Class aEnumClass,
      final float aValue) {
    return getConstantEnum(aEnumClass, new Float(aValue));
  }
  protected static final ConstantEnum getConstantEnum(final Class aEnumClass,
      final double aValue) {
    return getConstantEnum(aEnumClass, new Double(aValue));
  }

  /**
   * Constructor for enums of non-primitive types.
   */
  protected ConstantEnum(final Object aValue) {
    // Records aValue.getClass(), e.g. Integer.class rather than Integer.TYPE, so the numeric
    // getters throw for enums built this way; a null value throws NullPointerException.
    this(aValue, aValue.getClass());
  }
  /**
   * Constructor for enums of primitive types.
   */
  protected ConstantEnum(final byte aValue) {
    this(new Byte(aValue), Byte.TYPE);
  }
  /**
   * Constructor for enums of primitive types.
   */
  protected ConstantEnum(final short aValue) {
    this(new Short(aValue), Short.TYPE);
  }
  /**
   * Constructor for enums of primitive types.
   */
  protected ConstantEnum(final int aValue) {
    this(new Integer(aValue), Integer.TYPE);
  }
  /**
   * Constructor for enums of primitive types.
   */
  protected ConstantEnum(final long aValue) {
    this(new Long(aValue), Long.TYPE);
  }
  /**
   * Constructor for enums of primitive types.
   */
  protected ConstantEnum(final float aValue) {
    this(new Float(aValue), Float.TYPE);
  }
  /**
   * Constructor for enums of primitive types.
   */
  protected ConstantEnum(final double aValue) {
    this(new Double(aValue), Double.TYPE);
  }
  /**
   * Private constructor for all.
   */
  private ConstantEnum(final Object aValue, final Class aValueClass) {
    VALUE = aValue;
    if (!ConstantEnum.class.equals(getClass().
        getSuperclass())) {
      throw new IllegalStateException(
            "Not immediate subclass of ConstantEnum");
    }

    // All values of one subclass must come through the same constructor kind; mixing int and long
    // constructors throws.
    synchronized (containedTypes) {
      final Class type = (Class) containedTypes.get(getClass());
      if (type != null) {
        if (!type.equals(aValueClass)) {
          throw new IllegalArgumentException(
                "Different contained types supplied");
        }
      } else {
        containedTypes.put(getClass(), aValueClass);
      }
    }
    // A duplicate value within one subclass throws; its type entry above is already recorded by
    // then.
    final String key = transformToString(getClass(), VALUE);
    synchronized (allEnums) {
      if (allEnums.containsKey(key)) {
        throw new IllegalArgumentException(
              "Code already in use by this class");
      }
      allEnums.put(key, this);
    }
  }
  /**
   * Equivalent to getIntValue().
   */
  public final int getValue() {
    // Throws UnsupportedOperationException unless this is an int enum.
    return getIntValue();
  }

  /**
   * Gets the contained enum value.
   */
  public final Object getObjectValue() {
    return VALUE;
  }
  /**
   * Gets the contained numeric enum value, if this is a byte enum.
   */
  public final byte getByteValue() {
    // The type comes from the constructor used: only the byte constructor records Byte.TYPE.
    if (containedTypes.get(getClass()).equals(Byte.TYPE)) {
      return((Number) VALUE).byteValue();
    }
    throw new UnsupportedOperationException("Not a byte enum");
  }
  /**
   * Gets the contained numeric enum value, if this is a short enum.
   */
  public final short getShortValue() {
    if (containedTypes.get(getClass()).equals(Short.TYPE)) {
      return((Number) VALUE).shortValue();
    }
    throw new UnsupportedOperationException("Not a short enum");
  }
  /**
   * Gets the contained numeric enum value, if this is an integer enum.
   */
  public final int getIntValue() {
    if (containedTypes.get(getClass()).equals(Integer.TYPE)) {
      return((Number) VALUE).intValue();
    }
    throw new UnsupportedOperationException("Not an integer enum");
  }
  /**
   * Gets the contained numeric enum value, if this is a long enum.
   */
  public final long getLongValue() {
    if (containedTypes.get(getClass()).equals(Long.TYPE)) {
      return((Number) VALUE).longValue();
    }
    throw new UnsupportedOperationException("Not a long enum");
  }
  /**
   * Gets the contained numeric enum value, if this is a float enum.
   */
  public final float getFloatValue() {
    if (containedTypes.get(getClass()).equals(Float.TYPE)) {
      return((Number) VALUE).floatValue();
    }
    throw new UnsupportedOperationException("Not a float enum");
  }
  /**
   * Gets the contained numeric enum value, if this is a double enum.
   */
  public final double getDoubleValue() {
    if (containedTypes.get(getClass()).equals(Double.TYPE)) {
      return((Number) VALUE).doubleValue();
    }
    throw new UnsupportedOperationException("Not a double enum");
  }
  /**
   * Retrieves the field name of the enum defined in the subclass, or
   * failing this returns the value.
   */
  public final String getValueName() {
    try {
      // Searches public fields of this class's own type and returns the first one equal to this;
      // static fields ignore the instance argument.
      final Field flds[] = getClass().getFields();
      for (int i = 0; i < flds.length; i++) {
        if (flds[i].getType().equals(getClass())) {
          if (equals(flds[i].get(this))) {
            return flds[i].getName();
          }
        }
      }
    } catch (final IllegalAccessException e) {
      // fall back to the plain value
    }
    return String.valueOf(VALUE);
  }
  /**
   * Defined as the xor of the class and value hash codes.
   */
  public final int hashCode() {
    // Consistent with equals: both use only the exact class and VALUE.
    return getClass().hashCode() ^
          VALUE.hashCode();
  }
  /**
   * Two enums are equal iff they are of the same class and they are
   * versions of the same enum.
   */
  public final boolean equals(final Object aThat) {
    // Classes must match exactly, which also keeps the cast from throwing ClassCastException.
    return aThat == null
          ? false
          : getClass().equals(aThat.getClass()) &&
          VALUE.equals( ((ConstantEnum)aThat).VALUE);
  }
  /**
   * Defined as the fully qualified class name, followed by a colon,
   * followed by the value name as returned by getValueName().
   */
  public final String toString() {
    return getClass().getName() + ": " + getValueName();
  }
  /**
   * Reverse implication: true iff the given enum implies this one.
   * Returns false in the case of null.
   */
  public final boolean impliedBy(final ConstantEnum aThat) {
    // The direction is reversed: this asks the argument whether it implies this enum.
    return aThat != null
          ? aThat.implies(this)
          : false;
  }
  /**
   * Implication defaults to the equality relation.
   */
  public boolean implies(final ConstantEnum aThat) {
    // Subclasses may override this to widen implication; the default is plain equality.
    return equals(aThat);
  }
}
