/*
 * Part of the stand-in server (see StubServer): the Battery endpoints.
 */
package server;

class Battery {
    static void register(StubServer s) {
    }
}
