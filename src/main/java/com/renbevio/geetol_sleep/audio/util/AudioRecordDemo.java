/*
 * Records microphone audio on a background thread and sorts it by loudness into two sets of PCM
 * files under dated folders in the app's external cache. Every full read buffer goes through an
 * FFT, and an estimated dB level decides its destination. Buffers between 50 and 90 go to a
 * "dream" temp file, buffers of 95 or more go to a "noise" temp file, and all others are dropped.
 * When a temp file grows past its size limit, it is copied into its paired result file and
 * deleted, and the recording continues in a new pair named by the current time. The same copy step
 * runs once more after the loop ends.
 */
package com.renbevio.geetol_sleep.audio.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.renbevio.geetol_sleep.MyApplication;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.wav.WavUtils;
import com.zlw.main.recorderlib.utils.FileUtils;
import com.zlw.main.recorderlib.utils.Logger;

import fftlib.FftFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class AudioRecordDemo {
    static final int SAMPLE_RATE_IN_HZ = 16000;
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

    private static final String TAG = "AudioRecord";

    private volatile RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;

    /**
     * Start it with start(); run() blocks in the read loop until stopAudioRecord() or an interrupt
     * ends it, or until more than five reads in a row fail. The file paths and current files are
     * static, so every instance shares them and each new instance resets them.
     */
    public static class AudioRecordThread extends Thread {
        public static List<Long> list = new ArrayList<>();
        /**
         * Each new thread sets these statics to the moment it is made. The date folder and the
         * first file names keep that moment.
         */
        static Date nowTime = new Date(System.currentTimeMillis());
        static SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd");
        static String radioNewDate = sdFormatter.format(nowTime);
        static SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");
        static String radioDate = sd.format(nowTime);

        /**
         * Static initializers run on first use of the class, so the application's external cache
         * directory must be available by then.
         */
        private static final String LOCAL_PATH = MyApplication.getInstance().getExternalCacheDir().getAbsolutePath();
        private static String dreamPath = LOCAL_PATH + "/SleepDir/dream/" + radioNewDate + "/";
        private static String noisePath = LOCAL_PATH + "/SleepDir/noise/" + radioNewDate + "/";
        private static File tmpFile;//梦话文件
        private static File resultFile;//梦话每次合并的result文件
        private static File noiseTmpFile;//鼾声文件
        private static File noiseResultFile;//鼾声每次合并的result文件

        private RecordConfig currentConfig = new RecordConfig();
        long starTime;
        long curentTime;
        Date nowTime1;
        private int isNoise = 0;

        private AudioRecord audioRecord;
        private int bufferSize;
        private FftFactory fftFactory = new FftFactory(FftFactory.Level.Original);
        private volatile boolean isGetVoiceRun;

        public AudioRecordThread() {
            super();

            // RECORD_AUDIO_BUFFER_TIMES is 1, so one read buffer is exactly the platform minimum
            // for the configured rate, channels and encoding.
            bufferSize = AudioRecord.getMinBufferSize(currentConfig.getSampleRate(),
                    currentConfig.getChannelConfig(), currentConfig.getEncodingConfig()) * RECORD_AUDIO_BUFFER_TIMES;

            Logger.d(TAG, "record buffer size = %s", bufferSize);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                    currentConfig.getSampleRate(),
                    currentConfig.getChannelConfig(),
                    currentConfig.getEncodingConfig(), bufferSize);

            isGetVoiceRun = true;

            // Takes a fresh timestamp so this recording gets today's folders and file names based
            // on its start time, not on when the class loaded.
            nowTime = new Date(System.currentTimeMillis());
            radioNewDate = sdFormatter.format(nowTime);
            radioDate = sd.format(nowTime);
            dreamPath = LOCAL_PATH + "/SleepDir/dream/" + radioNewDate + "/";
            noisePath = LOCAL_PATH + "/SleepDir/noise/" + radioNewDate + "/";
            File dreamDir = new File(dreamPath);
            if (!dreamDir.exists()) {
                dreamDir.mkdirs();
            }
            File noiseDir = new File(noisePath);
            if (!noiseDir.exists()) {
                noiseDir.mkdirs();
            }
            // Each name is the start time plus a suffix, so a second instance started within the
            // same second would wipe these files through createFile.
            tmpFile = createFile(dreamPath + radioDate + "tmp.pcm");
            resultFile = createFile(dreamPath + radioDate + "result.pcm");
            noiseTmpFile = createFile(noisePath + radioDate + "tmp_noise.pcm");
            noiseResultFile = createFile(noisePath + radioDate + "result_noise.pcm");
        }

        /**
         * Always returns a fresh empty file. An existing file at the path is deleted first, and if
         * creation fails the error is only printed and the File is still returned.
         */
        public static File createFile(String filePath) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        }

        /**
         * Clearing isGetVoiceRun lets the read loop exit at its next check, after which run()
         * merges the remaining temp files. getFileSize reads the static resultFile, which a later
         * rotation may already have replaced.
         */
        public void stopAudioRecord() {
            audioRecord.stop();
            audioRecord.release();
            isGetVoiceRun = false;
            Log.e("tag", "filesize =  " + getFileSize());
        }

        @Override
        public void run() {
            // Thread was built with no Runnable, so super.run() does nothing and all the work is
            // in startPcmRecorder.
            super.run();
            startPcmRecorder();
            Log.e("tag", "tag =  runrunrunrunrun");
            Log.e("tag", " ");
        }

        /**
         * True until the first loud buffer of this thread, which is written without the timing and
         * size checks.
         */
        boolean flag = true;
        private int randNum;

        private Random rand = new Random();
        private int fileSize;

        private List<File> files = new ArrayList<>();
        private List<File> noiseFiles = new ArrayList<>();
        boolean random = true;
        SimpleDateFormat sdFormatter1 = new SimpleDateFormat("HH:mm:ss");
        String retStrFormatNowDate1;

        /**
         * Both streams are opened before recording starts. On any exception the loop and the final
         * merges are skipped, and the finally block still closes both streams.
         */
        private void startPcmRecorder() {
            FileOutputStream os = null;
            FileOutputStream noiseOs = null;
            try {
                os = new FileOutputStream(tmpFile);
                noiseOs = new FileOutputStream(noiseTmpFile);
                audioRecord.startRecording();

                byte[] datas = new byte[bufferSize];
                starTime = System.currentTimeMillis();
                int bufferReadResult;
                int offSet = 0;
                int errorCount = 0;//判断录音是否正常获取数据
                // errorCount counts consecutive failed reads and is reset only after a full
                // buffer, so six failures in a row stop the recording.
                while (isGetVoiceRun && !Thread.interrupted() && audioRecord != null && errorCount <= 5) {
                    bufferReadResult = audioRecord.read(datas, offSet, datas.length - offSet);
                    // Short reads are stacked with offSet until the buffer is full, so the FFT
                    // always sees a whole buffer. Example: with a 1280-byte buffer, reads of 800
                    // and then 480 bytes fill it, and only then is it analysed.
                    if (bufferReadResult != datas.length - offSet) {
                        if (bufferReadResult > 0) {
                            offSet += bufferReadResult;
                        } else {
                            Log.e(TAG, "read pcm error");
                            errorCount++;
                        }
                    } else {
                        errorCount = 0;
                        offSet = 0;
                        int db;
                        byte[] fftData = fftFactory.makeFftData(datas);//FFT 解析
                        if (fftData != null) {
                            db = getDb(fftData);
                            // The dream band excludes its bounds: a level of exactly 50 or 90 is
                            // neither written here nor sent to the noise file, since that needs 95
                            // or more.
                            if (db > 50 && db < 90) {
                                if (flag) {
                                    flag = false;
                                    os.write(datas, 0, datas.length);
                                } else {
                                    curentTime = System.currentTimeMillis();
                                    //5~69
                                    if (random){
                                        randNum = rand.nextInt(65);
                                        random = false;
                                    }
                                    if (randNum<5){
                                        randNum = randNum+5;
                                    }
                                    //确定每个文件的大小
                                    fileSize = randNum*30 * 1024;
                                    // For the first 10 seconds after starTime, loud buffers are
                                    // written without a size check. starTime is set when recording
                                    // starts and reset on each rotation, so every new dream file
                                    // gets at least that window.
                                    if (curentTime - starTime > 10000) {
                                        os.write(datas, 0, datas.length);

                                        // Rotation order matters: the open stream is flushed, the
                                        // temp file is copied into the current resultFile and
                                        // deleted, and only then are the new temp and result files
                                        // created and the stream reopened on the new temp file.
                                        if (tmpFile.length() > fileSize) {
                                            starTime = curentTime;
                                            os.flush();
                                            files.add(tmpFile);
                                            mergePcmFile();
                                            random = true;

                                            nowTime1 = new Date(curentTime);
                                            retStrFormatNowDate1 = sdFormatter1.format(nowTime1);
                                            Log.e("tag","retStrFormatNowDate1 = "+retStrFormatNowDate1);
                                            // The new pair is named by the time of the current
                                            // buffer (HH:mm:ss), in the same date folder chosen at
                                            // construction.
                                            tmpFile = createFile(dreamPath + retStrFormatNowDate1 + "tmp.pcm");
                                            resultFile = createFile(dreamPath + retStrFormatNowDate1 + "result.pcm");
                                            os.close();
                                            os = new FileOutputStream(tmpFile);

                                        } else {
                                            random = false;
                                        }
                                    } else {
                                        os.write(datas, 0, datas.length);
                                    }
                                }

                            } else {
                                // Noise has no random limit or time window: each buffer at 95 or
                                // more is written, and isNoise records that noise was seen at
                                // least once.
                                if (db >= 95) {
                                    curentTime = System.currentTimeMillis();
                                    //数据写入，满足条件拼接
                                    noiseOs.write(datas, 0, datas.length);
                                    isNoise = 1;
                                    // The noise limit is fixed at 1800*1024 = 1843200 bytes. This
                                    // shared field is recomputed before every dream check, so
                                    // overwriting it here does not change the dream limit.
                                    fileSize = 1800 * 1024;
                                    //确定每个文件的大小
                                    if (noiseTmpFile.length() > fileSize) {
                                        noiseOs.flush();
                                        noiseFiles.add(noiseTmpFile);
                                        mergeNoisePcmFile();
                                        nowTime1 = new Date(curentTime);
                                        retStrFormatNowDate1 = sdFormatter1.format(nowTime1);
                                        Log.e("tag","时间 = "+retStrFormatNowDate1);
                                        noiseTmpFile = createFile(noisePath + retStrFormatNowDate1 + "tmp_noise.pcm");
                                        noiseResultFile = createFile(noisePath + retStrFormatNowDate1 + "result_noise.pcm");
                                        noiseOs.close();
                                        noiseOs = new FileOutputStream(noiseTmpFile);
                                    }

                                }
                            }
                        }

                    }
                    // Both streams are flushed after every read, so the file length checks above
                    // see every byte written so far.
                    os.flush();
                    noiseOs.flush();
                }

                // Whatever is left in the current dream temp file after the loop is moved into its
                // result file, even if nothing was written to it.
                files.add(tmpFile);
                mergePcmFile();

                if (isNoise == 1) {
                    noiseFiles.add(noiseTmpFile);
                    mergeNoisePcmFile();
                } else {
                    // Without any noise, no rotation has happened, so the only noise files are the
                    // first pair, named by the construction time in radioDate, and both are
                    // removed.
                    delFile(noisePath+radioDate+"tmp_noise.pcm");
                    delFile(noisePath+radioDate+"result_noise.pcm");
                }
            } catch (Exception e) {
                Logger.e(e, TAG, e.getMessage());
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (noiseOs != null) {
                    try {
                        noiseOs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        /**
         * Only a regular file is deleted. The success message is logged whatever delete() returns,
         * and the failure message is logged only when nothing is there to delete.
         */
        public static void delFile(String path) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
                Log.e("tag", path + " 文件删除成功");
            } else {
                Log.e("tag", path + " 文件删除失败");
            }
        }

        /**
         * Returns -1 if the current static resultFile is not on disk.
         */
        public static long getFileSize() {
            if (resultFile.exists()) {
                return resultFile.length();
            }
            return -1;
        }

        private static final int RECORD_AUDIO_BUFFER_TIMES = 1;

        /**
         * 获取该音频中的平均db
         *
         * @param bytes 音频数据
         */
        private int getDb(byte[] bytes) {
            // Only the first 128 bytes of the FFT output are used, and the first 8 of those are
            // skipped, so at most 120 values are averaged.
            int BUFFER_RES_SCALE = 128;
            int size = bytes.length;
            int len = size <= BUFFER_RES_SCALE ? size : BUFFER_RES_SCALE;

            double sumVoice = 0;
            double avgVoice;
            //获取指定长度数据的sum
            for (int i = 8; i < len; i++) {
                sumVoice += bytes[i];    //跳过前8个数据，不参加运算
            }
            avgVoice = sumVoice / (len - 8);  //实际参加运算长度
            // The average is scaled by 65536/128 = 512 before taking 20*log10. Example: an average
            // of 10 gives 5120, log10 of about 3.71, and a result of 74.
            int db = (int) (Math.log10(avgVoice * 0x10000 / BUFFER_RES_SCALE) * 20);
            // An average between 0 and 1/512 gives a negative result, which becomes 10. An average
            // of exactly 0 gives negative infinity, which casts to the lowest int and also becomes
            // 10.
            if (db < 0) {
                db = 10;
            }
            return db;
        }

        private void makeWav() {
            if (FileUtils.isFile(resultFile) && resultFile.length() != 0) {
                byte[] header = WavUtils.generateWavFileHeader((int) resultFile.length(),
                        currentConfig.getSampleRate(), currentConfig.getChannelCount(), currentConfig.getEncoding());
                WavUtils.writeHeader(resultFile, header);
            }
        }

        private void makeNoiseWav() {
            if (FileUtils.isFile(noiseResultFile) && noiseResultFile.length() != 0) {
                byte[] header = WavUtils.generateWavFileHeader((int) noiseResultFile.length(),
                        currentConfig.getSampleRate(), currentConfig.getChannelCount(), currentConfig.getEncoding());
                WavUtils.writeHeader(noiseResultFile, header);
            }
        }

        private void mergePcmFile() {
            Log.e("tag", "resultFile = " + resultFile);
            boolean flag = mergePcmFiles(resultFile, files);
            if (!flag) {
                Log.e("tag", "合并失败");
                return;
            }

        }

        private void mergeNoisePcmFile() {
            boolean flag = mergeNoisePcmFiles(noiseResultFile, noiseFiles);
            if (!flag) {
                Log.e("tag", "合并失败");
                return;
            }
        }

        /**
         * The result file is opened without append, so it holds only the listed files in order.
         * Each caller passes a one-element list, so the result ends up as a copy of the temp file
         * just closed off.
         */
        private boolean mergePcmFiles(File resultFile, List<File> files) {
            if (resultFile == null || files == null || files.size() <= 0) {
                return false;
            }
            FileOutputStream fos = null;
            BufferedOutputStream bfos = null;
            int i;
            try {
                fos = new FileOutputStream(resultFile);//合并后的输出流
                bfos = new BufferedOutputStream(fos);

                for (i = 0; i < files.size(); i++) {
                    BufferedInputStream bfis = new BufferedInputStream(new FileInputStream(files.get(i)));//这里是需要合并的文件的输入流
                    byte[] bytes = new byte[1024];
                    int read;
                    while ((read = bfis.read(bytes)) > 0) {
                        bfos.write(bytes, 0, read);
                    }
                    bfis.close();
                }
            } catch (Exception e) {
                Logger.e(e, TAG, e.getMessage());
                return false;
            } finally {
                try {
                    if (bfos != null)
                        bfos.close();
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // Sources are deleted and the list cleared only after a successful copy. On failure
            // the method returns early and they stay in the list for the next merge.
            for (i = 0; i < files.size(); i++) {
                files.get(i).delete();
            }

            files.clear();
            return true;
        }

        /**
         * Same copy-then-delete steps as mergePcmFiles, applied to the noise temp and result
         * files.
         */
        private boolean mergeNoisePcmFiles(File noiseResultFile, List<File> noiseFiles) {
            if (noiseResultFile == null || noiseFiles == null || noiseFiles.size() <= 0) {
                return false;
            }
            FileOutputStream fos = null;
            BufferedOutputStream bfos = null;
            int i;
            try {
                fos = new FileOutputStream(noiseResultFile);//合并后的输出流
                bfos = new BufferedOutputStream(fos);
                for (i = 0; i < noiseFiles.size(); i++) {
                    BufferedInputStream bfis = new BufferedInputStream(new FileInputStream(noiseFiles.get(i)));//这里是需要合并的文件的输入流
                    byte[] bytes = new byte[1024];
                    int read;
                    while ((read = bfis.read(bytes)) > 0) {
                        bfos.write(bytes, 0, read);
                    }
                    bfis.close();
                }

            } catch (Exception e) {
                Logger.e(e, TAG, e.getMessage());
                return false;
            } finally {
                try {
                    if (bfos != null)
                        bfos.close();
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            for (i = 0; i < noiseFiles.size(); i++) {
                noiseFiles.get(i).delete();
            }

            noiseFiles.clear();
            return true;
        }

    }


}
