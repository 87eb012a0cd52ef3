package com.alnerex.util.hql.xmlprovider;

/**
 * Unchecked, so load and lookup failures propagate without declarations.
 */
public class HqlsProviderException extends RuntimeException{

  /**
   * Creates a new HqlsProviderException object.
   *
   * @param message  the detail message
   */
  public HqlsProviderException(String message)
  {
    super(message);
  }

  public HqlsProviderException(Throwable e) {
      super(e);
  }

  public HqlsProviderException(String s, Throwable e) {
      super(s,e);
  }
}
