/*
 * Stand-in for the Router library (com.chenenyu.router, not served): a module's route table,
 * filling the shared map of route keys to classes.
 */
package com.chenenyu.router;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> routeTable);
}
