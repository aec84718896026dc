// Stand-in for the Facebook SDK (a sign-in service and its Graph server, not reachable here):
// the methods of a Graph request.
package com.facebook;

public enum HttpMethod {
    GET,
    POST
}
