// Stand-in for a library task type that MonetizationActionLambda case 18 only casts and then fails
// on (that case always throws); it has no members the build reads.
package unnamed

class PendingTask
