/*
 * Declares an empty public class with no fields or methods.
 */
package dalberio.custom.tie.dao;

public class TieDao {

}
