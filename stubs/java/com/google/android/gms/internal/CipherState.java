// Stand-in for the state holder that BitsliceCipherOp mixes: the zzbx state under plain names
// (field sNNN is the word zzbx names by the NNNth obfuscated name), only the words used, each an int.
package com.google.android.gms.internal;

final class CipherState {
    int s671, s672, s673, s674, s675, s676, s677, s678, s679, s680, s681, s682, s684, s685, s686,
        s687, s688, s689, s690, s691, s692, s693, s694, s695, s696, s697, s698, s699, s700, s702,
        s703, s704, s705, s706, s707, s708, s709, s710, s711, s712, s713, s715, s716, s718, s719,
        s720, s721, s723, s724, s725, s727, s728, s729, s730, s731, s732, s733, s734, s735, s736,
        s737, s738, s739, s740, s741, s742, s743, s744, s745, s746, s747, s748, s749, s750, s751,
        s752, s753, s755, s756, s757, s758, s759, s760, s762, s763, s764, s765, s766, s767, s768,
        s769, s770, s771, s772, s773, s774, s775, s776, s777, s778, s779, s781, s782, s783, s784,
        s785, s786, s787, s788, s789, s790, s791, s792, s793, s794, s795, s796, s797, s798, s799,
        s800, s801, s802, s803, s804, s805, s806, s807, s808, s809, s810, s811, s812, s813, s814,
        s815, s816, s817, s818, s820, s821, s822, s823, s824, s825, s826, s828, s829, s830, s831,
        s832, s833, s834, s835;
}
