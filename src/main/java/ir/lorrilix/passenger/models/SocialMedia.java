package ir.lorrilix.passenger.models;

/** An entry of the options' social_media list; no caller reads its fields. */
public class SocialMedia {
}
