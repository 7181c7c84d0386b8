/*
 * Carries no data: receiving an instance is the signal itself.
 */
package event

class RefreshEvent
