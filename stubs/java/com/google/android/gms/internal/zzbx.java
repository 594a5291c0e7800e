// Stand-in for the Mobile Ads SDK's internal state holder that the fd ops (fg, fh, fl, fm, fn, fp) mix:
// only the state words they use, each an int. Nothing in the app runs these ops.
package com.google.android.gms.internal;

final class zzbx {
    int zzyv, zzyw, zzyx, zzyy, zzyz, zzza, zzzb, zzzc, zzzd, zzze, zzzf, zzzg, zzzh, zzzi, zzzj,
        zzzk, zzzl, zzzm, zzzn, zzzo, zzzp, zzzq, zzzr, zzzs, zzzt, zzzu, zzzv, zzzw, zzzx, zzzy,
        zzzz, zzaaa, zzaab, zzaac, zzaad, zzaae, zzaaf, zzaag, zzaah, zzaai, zzaaj, zzaak, zzaal,
        zzaam, zzaan, zzaao, zzaap, zzaaq, zzaar, zzaas, zzaat, zzaau, zzaav, zzaaw, zzaax, zzaay,
        zzaaz, zzaba, zzabb, zzabc, zzabd, zzabe, zzabf, zzabg, zzabh, zzabi, zzabj, zzabk, zzabl,
        zzabm, zzabn, zzabo, zzabp, zzabq, zzabr, zzabs, zzabt, zzabu, zzabv, zzabw, zzabx, zzaby,
        zzabz, zzaca, zzacb, zzacc, zzacd, zzace, zzacf, zzacg, zzach, zzaci, zzacj, zzack, zzacl,
        zzacm, zzacn, zzaco, zzacp, zzacq, zzacr, zzacs, zzact, zzacu, zzacv, zzacw, zzacx, zzacy,
        zzacz, zzada, zzadb, zzadc, zzadd, zzade, zzadf, zzadg, zzadh, zzadi, zzadj, zzadk, zzadl,
        zzadm, zzadn, zzado, zzadp, zzadq, zzadr, zzads, zzadt, zzadu, zzadv, zzadw, zzadx, zzady,
        zzadz, zzaea, zzaeb, zzaec, zzaed, zzaee, zzaef, zzaeg, zzaeh, zzaei, zzaej, zzaek, zzael,
        zzaem, zzaen, zzaeo, zzaep, zzaeq, zzaer, zzaes, zzaet, zzaeu, zzaev, zzaew, zzaex, zzaey,
        zzaez, zzafa, zzafb, zzafc, zzafd, zzafe, zzaff, zzafg, zzafh, zzafi, zzafj, zzafk, zzafl,
        zzafm, zzafn, zzafo, zzafp, zzafq, zzafr, zzafs, zzaft, zzafu, zzafv, zzafw, zzafx, zzafy,
        zzafz, zzaga, zzagb, zzagc, zzagd, zzage, zzagf, zzagg, zzagh;
}
