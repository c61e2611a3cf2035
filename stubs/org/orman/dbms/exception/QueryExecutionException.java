// Stand-in for the ORMAN ORM (not served by any registry): the unchecked error that a failed SQL statement
// surfaces as.
package org.orman.dbms.exception;

public class QueryExecutionException extends RuntimeException {

    public QueryExecutionException(String message, Throwable cause) {
        super(message, cause);
    }
}
