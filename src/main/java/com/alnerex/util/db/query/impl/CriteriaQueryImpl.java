/*
 * Declares an empty class with no fields, constructors beyond the default, or methods.
 */
package com.alnerex.util.db.query.impl;

public class CriteriaQueryImpl {
}
