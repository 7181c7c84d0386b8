/*
 * A marker with no fields: receivers act on its type alone.
 */
package event

class HotSplashEvent
