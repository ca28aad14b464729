// Stand-in for protobuf-lite's generated message base (dramerex.ro0 = GeneratedMessageLite) of the
// ads SDK's request/response protos, which AdsRequestBuilder / AdsResponseBuilder build. No ad SDK
// protos are linked here.
package dramerex;

public abstract class ro0 {
}
